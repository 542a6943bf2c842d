/*
 * Mutable holder for one entry in a list of apps: a display name, a resource name and a package
 * name, read back through plain getters and setters.
 */
package com.melnolio.relaxsound.entity;

public class MoreAppEntity {
    private String mName;
    private String mPackageName;
    private String mResourceName;

    /**
     * The arguments come in the order name, resourceName, packageName, which differs from the
     * field order. Callers must follow the parameter list, not the fields.
     */
    public MoreAppEntity(String name, String resourceName, String packageName) {
        mName = name;
        mResourceName = resourceName;
        mPackageName = packageName;
    }

    public String getName() {
        return mName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getResourceName() {
        return mResourceName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setResourceName(String resourceName) {
        mResourceName = resourceName;
    }
}
