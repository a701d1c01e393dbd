package com.evdavan.tvstore.bean;

/**
 * A search order: its name and the id the server sorts by.
 */
public class SearchConditionOrderBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
