/*
 * Plain mutable holder for one document's id, name, travel type, group, document kind and whether
 * it has obverse and reverse sides; every field starts null or false until its setter runs.
 */
package com.talbetro.vddocumentcapture.other;

/**
 * A document as the capture delegate receives it.
 */
public class VDDocument {
    private String id;
    private String name;
    private VDEnums.VDDocumentTypeTravel documentType;
    private VDGroup group;
    private boolean obverse;
    private boolean reverse;
    private VDEnums.VDDocumentType documentEnum;

    public String getID() { return id; }
    public void setID(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public VDEnums.VDDocumentTypeTravel getDocumentType() { return documentType; }
    public void setDocumentType(VDEnums.VDDocumentTypeTravel documentType) { this.documentType = documentType; }
    public VDGroup getGroup() { return group; }
    public void setGroup(VDGroup group) { this.group = group; }
    /**
     * The side flags use has-style getters and both default to false, so a document reports
     * neither side until its setters are called.
     */
    public boolean hasObverse() { return obverse; }
    public void setObverse(boolean obverse) { this.obverse = obverse; }
    public boolean hasReverse() { return reverse; }
    public void setReverse(boolean reverse) { this.reverse = reverse; }
    public VDEnums.VDDocumentType getDocumentEnum() { return documentEnum; }
    public void setDocumentEnum(VDEnums.VDDocumentType documentEnum) { this.documentEnum = documentEnum; }
}
