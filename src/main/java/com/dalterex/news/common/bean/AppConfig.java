/*
 * Holds the app configuration: version code and name, a force-upgrade flag, a splash image URL,
 * update text and an upgrade URL. The getters return raw values, so any string field may be null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * It is Serializable so it can be written out whole. The fixed serialVersionUID below keeps older
 * stored copies readable after compatible field changes.
 */
public class AppConfig implements Serializable {


    /**
     * The version code is a String, so ordering versions needs parsing; a string comparison would
     * put "10" before "9".
     */
    private String app_versioncode;
    private String app_versionname;
    private boolean force_upgrade;
    private String splash_url;
    private String update_expla;
    private String upgrade_url;

   /**
    * Pinning the ID to 1L stops Java from deriving it from the class shape. Without it, adding a
    * field would make existing serialized copies fail to load.
    */
   private static final long serialVersionUID = 1L;

    public String getApp_versioncode() {
        return app_versioncode;
    }

    public String getApp_versionname() {
        return app_versionname;
    }

    /**
     * The boolean accessor uses the get prefix rather than is, and it reads false when the flag
     * was never set.
     */
    public boolean getForce_upgrade() {
        return force_upgrade;
    }

    public String getSplash_url() {
        return splash_url;
    }

    public String getUpdate_expla() {
        return update_expla;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public void setApp_versioncode(String app_versioncode) {
        this.app_versioncode = app_versioncode;
    }

    public void setApp_versionname(String app_versionname) {
        this.app_versionname = app_versionname;
    }

    public void setForce_upgrade(boolean force_upgrade) {
        this.force_upgrade = force_upgrade;
    }

    public void setSplash_url(String splash_url) {
        this.splash_url = splash_url;
    }

    public void setUpdate_expla(String update_expla) {
        this.update_expla = update_expla;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }
}
