package com.lorsavel.shdz.bean;

/**
 * A hospital, or one of its departments: both lists carry only an id and a name.
 */
public class Hospital {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
