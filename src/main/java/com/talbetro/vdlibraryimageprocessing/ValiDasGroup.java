package com.talbetro.vdlibraryimageprocessing;

/**
 * A document group of the descriptor (for example the identity cards of one country).
 */
public class ValiDasGroup
{
    private final String id;
    private final String legacyId;
    private final String description;

    public ValiDasGroup(String id, String legacyId, String description)
    {
        this.id = id;
        this.legacyId = legacyId;
        this.description = description;
    }

    public String getId()
    {
        return id;
    }

    public String getLegacyId()
    {
        return legacyId;
    }

    public String getDescription()
    {
        return description;
    }
}
