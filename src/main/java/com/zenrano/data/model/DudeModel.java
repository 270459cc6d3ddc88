package com.zenrano.data.model;

/**
 * One owner app: its name and icon for the card, its package name g and the url that opens it.
 */
public class DudeModel {
    public String name;
    public String icon;
    /**
     * An entry whose g is this app's own package is left out of the owner ads.
     */
    public String g;
    public String url;
}
