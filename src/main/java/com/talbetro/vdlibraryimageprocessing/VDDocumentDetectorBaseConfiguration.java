/*
 * Holds, in mutable fields with a getter and setter pair each, the numbers, flags, paths and
 * template image that configure detection of one document side. Nothing here computes or checks
 * anything: each setter stores its argument as given and each getter returns it, so any field
 * never set reads as the Java default (null, false, 0 or 0.0). The object carries no identity
 * beyond documentId, so keeping sides apart is up to whoever creates and fills these objects.
 */
package com.talbetro.vdlibraryimageprocessing;

import android.graphics.Bitmap;

/**
 * Detector settings of one document side, as the client descriptor gives them.
 */
public class VDDocumentDetectorBaseConfiguration
{
    /**
     * Free text with no format or uniqueness enforced; it stays null until set.
     */
    private String documentId;
    private String cascadePath;
    private boolean rectangles;
    private int neighbours;
    private double scale;
    /**
     * divisorHeight and divisorWidth start at 0.0 and accept any double, zero and negatives
     * included; no range is checked on set.
     */
    private double divisorHeight;
    private double divisorWidth;
    /**
     * Held by reference: setTemplateImage keeps the caller's Bitmap object rather than a copy, so
     * recycling or changing that bitmap elsewhere shows through getTemplateImage.
     */
    private Bitmap templateImage;
    /**
     * minScore, pyramidFactor, roiFactor and minimumFactor are plain doubles with no bounds
     * enforced here.
     */
    private double minScore;
    private int pyramidRange;
    private double pyramidFactor;
    private boolean gray;
    private double roiFactor;
    private double minimumFactor;
    /**
     * thresholdArea and previousMargin are ints stored as given; negative values are accepted.
     */
    private int thresholdArea;
    private int previousMargin;
    /**
     * Four independent factors for x, y, width and height; setting one leaves the other three
     * unchanged, and unset ones read as 0.0.
     */
    private double xTransformationFactor;
    private double yTransformationFactor;
    private double widthTransformationFactor;
    private double heightTransformationFactor;
    /**
     * A second set of four factors kept apart from the ones above; the two sets never share or
     * copy values between them.
     */
    private double xTemplateTransformationFactor;
    private double yTemplateTransformationFactor;
    private double widthTemplateTransformationFactor;
    private double heightTemplateTransformationFactor;

    public String getDocumentId() { return documentId; }
    public void setDocumentId(String documentId) { this.documentId = documentId; }
    public String getCascadePath() { return cascadePath; }
    public void setCascadePath(String cascadePath) { this.cascadePath = cascadePath; }
    public boolean getRectangles() { return rectangles; }
    public void setRectangles(boolean rectangles) { this.rectangles = rectangles; }
    public int getNeighbours() { return neighbours; }
    public void setNeighbours(int neighbours) { this.neighbours = neighbours; }
    public double getScale() { return scale; }
    public void setScale(double scale) { this.scale = scale; }
    public double getDivisorHeight() { return divisorHeight; }
    public void setDivisorHeight(double divisorHeight) { this.divisorHeight = divisorHeight; }
    public double getDivisorWidth() { return divisorWidth; }
    public void setDivisorWidth(double divisorWidth) { this.divisorWidth = divisorWidth; }
    public Bitmap getTemplateImage() { return templateImage; }
    public void setTemplateImage(Bitmap templateImage) { this.templateImage = templateImage; }
    public double getMinScore() { return minScore; }
    public void setMinScore(double minScore) { this.minScore = minScore; }
    public int getPyramidRange() { return pyramidRange; }
    public void setPyramidRange(int pyramidRange) { this.pyramidRange = pyramidRange; }
    public double getPyramidFactor() { return pyramidFactor; }
    public void setPyramidFactor(double pyramidFactor) { this.pyramidFactor = pyramidFactor; }
    public boolean getGray() { return gray; }
    public void setGray(boolean gray) { this.gray = gray; }
    public double getRoiFactor() { return roiFactor; }
    public void setRoiFactor(double roiFactor) { this.roiFactor = roiFactor; }
    public double getMinimumFactor() { return minimumFactor; }
    public void setMinimumFactor(double minimumFactor) { this.minimumFactor = minimumFactor; }
    public int getThresholdArea() { return thresholdArea; }
    public void setThresholdArea(int thresholdArea) { this.thresholdArea = thresholdArea; }
    public int getPreviousMargin() { return previousMargin; }
    public void setPreviousMargin(int previousMargin) { this.previousMargin = previousMargin; }
    public double getXTransformationFactor() { return xTransformationFactor; }
    public void setXTransformationFactor(double value) { this.xTransformationFactor = value; }
    public double getYTransformationFactor() { return yTransformationFactor; }
    public void setYTransformationFactor(double value) { this.yTransformationFactor = value; }
    public double getWidthTransformationFactor() { return widthTransformationFactor; }
    public void setWidthTransformationFactor(double value) { this.widthTransformationFactor = value; }
    public double getHeightTransformationFactor() { return heightTransformationFactor; }
    public void setHeightTransformationFactor(double value) { this.heightTransformationFactor = value; }
    public double getXTemplateTransformationFactor() { return xTemplateTransformationFactor; }
    public void setXTemplateTransformationFactor(double value) { this.xTemplateTransformationFactor = value; }
    public double getYTemplateTransformationFactor() { return yTemplateTransformationFactor; }
    public void setYTemplateTransformationFactor(double value) { this.yTemplateTransformationFactor = value; }
    public double getWidthTemplateTransformationFactor() { return widthTemplateTransformationFactor; }
    public void setWidthTemplateTransformationFactor(double value) { this.widthTemplateTransformationFactor = value; }
    public double getHeightTemplateTransformationFactor() { return heightTemplateTransformationFactor; }
    public void setHeightTemplateTransformationFactor(double value) { this.heightTemplateTransformationFactor = value; }
}
