/*
 * Keeps the attribute map as given, without copying, so later changes to that map show through
 * getAttributes.
 */
package com.admarvel.android.ads;

import java.util.Map;

/**
 * An element of the ad XML, with its attributes by name.
 */
public class AdMarvelXMLElement {

    private final Map<String, String> attributes;

    public AdMarvelXMLElement(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
