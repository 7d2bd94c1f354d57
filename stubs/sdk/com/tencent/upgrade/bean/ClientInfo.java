// Stand-in for the Tencent upgrade SDK's client info of an UpgradeStrategy (not served by any
// registry): the title and description the upgrade dialog shows.
package com.tencent.upgrade.bean;

import java.io.Serializable;

public class ClientInfo implements Serializable {

    private final String title;
    private final String description;

    public ClientInfo(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
