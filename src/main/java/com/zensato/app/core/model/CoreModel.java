package com.zensato.app.core.model;

/**
 * Base for model classes, holding integration type ids and a Boolean check that treats null as
 * false.
 */
public class CoreModel {

    public static final long HUMANITY_INTEGRATION_TYPE = 1;

    public boolean valueCheck(Boolean value){
        return value != null && value;
    }

    /**
     * Workday integration type id.
     */
    public static final long WORKDAY_INTEGRATION = 5;

}
