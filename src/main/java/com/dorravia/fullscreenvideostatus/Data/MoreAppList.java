/*
 * Gson binds this target by field name, so the JSON keys must be DATA, name, packageName and icon;
 * any missing key leaves its field null.
 */
package com.dorravia.fullscreenvideostatus.Data;

import java.util.List;

/**
 * Body of the more-apps call: other apps with their name, package name and icon URL.
 */
public class MoreAppList {
    /**
     * Null when the body has no DATA key, so it needs a null check before iteration.
     */
    public List<DATum> DATA;

    public List<DATum> getDATA() {
        return DATA;
    }

    public static class DATum {
        public String name;
        public String packageName;
        public String icon;

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
