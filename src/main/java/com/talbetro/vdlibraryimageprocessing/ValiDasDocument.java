/*
 * Describes one document entry, built through either factory and then filled in field by field
 * through setters. Its two ids are set only at creation by createWithIds and have no setters,
 * while every other field can change at any time; the group is linked by reference to a
 * ValiDasGroup object that other documents may hold too.
 */
package com.talbetro.vdlibraryimageprocessing;

/**
 * A document of the descriptor, with the client's settings for it.
 */
public class ValiDasDocument
{
    /**
     * id and legacyId are both Strings and are written only by createWithIds; a document from
     * create() keeps both null for its whole life.
     */
    private String id;
    private String legacyId;
    private ValiDasGroup group;
    private String country;
    private String shortDescription;
    private String description;
    private String standardType;
    /**
     * obverse and reverse are primitives, so an unset side reads false rather than unknown.
     */
    private boolean obverse;
    private boolean reverse;
    private String language;
    private String type;
    private String year;
    private boolean mustBePassedAlone;
    /**
     * Boxed Float: null means no proportion was given, which a primitive field could not tell
     * apart from 0.
     */
    private Float proportion;
    /**
     * Drawable names, stored as strings; nothing here resolves them to resources.
     */
    private String templateDrawableObverse;
    private String templateDrawableReverse;

    public static ValiDasDocument create()
    {
        return new ValiDasDocument();
    }

    /**
     * Either id may be null; neither is checked or trimmed.
     */
    public static ValiDasDocument createWithIds(String id, String legacyId)
    {
        ValiDasDocument document = new ValiDasDocument();
        document.id = id;
        document.legacyId = legacyId;
        return document;
    }

    public String getId() { return id; }
    public String getLegacyId() { return legacyId; }
    /**
     * Returns the very group object passed to setGroup; null until set.
     */
    public ValiDasGroup getGroup() { return group; }
    public void setGroup(ValiDasGroup group) { this.group = group; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getShortDescription() { return shortDescription; }
    public void setShortDescription(String shortDescription) { this.shortDescription = shortDescription; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getStandardType() { return standardType; }
    public void setStandardType(String standardType) { this.standardType = standardType; }
    public boolean getObverse() { return obverse; }
    public void setObverse(boolean obverse) { this.obverse = obverse; }
    public boolean getReverse() { return reverse; }
    public void setReverse(boolean reverse) { this.reverse = reverse; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public boolean getMustBePassedAlone() { return mustBePassedAlone; }
    public void setMustBePassedAlone(boolean mustBePassedAlone) { this.mustBePassedAlone = mustBePassedAlone; }
    public Float getProportion() { return proportion; }
    public void setProportion(Float proportion) { this.proportion = proportion; }
    public String getTemplateDrawableObverse() { return templateDrawableObverse; }
    public void setTemplateDrawableObverse(String name) { this.templateDrawableObverse = name; }
    public String getTemplateDrawableReverse() { return templateDrawableReverse; }
    public void setTemplateDrawableReverse(String name) { this.templateDrawableReverse = name; }
}
