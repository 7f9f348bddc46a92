package com.zensato.app.core.model;

/**
 * Allows a model to set up values from inner Json data (e.g. an availability object
 * held inline) once the model itself has been deserialized.
 */
public interface InnerObjectContainer {
    /**
     * Called once Gson has filled the fields, to derive values from them.
     */
    void setDeserializedValues();
}
