package org.welvelix.portal.config.model;

/**
 * A part of a layout; once stored, its storage id is the number of its row.
 */
public abstract class ModelObject {

    protected String storageId;

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }
}
