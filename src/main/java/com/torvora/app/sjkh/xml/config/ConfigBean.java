package com.torvora.app.sjkh.xml.config;

/**
 * One server entry of the account-opening SDK's config file.
 */
public class ConfigBean {
    private String crh_app_name;
    private int crh_app_type;
    private String crh_server_domain;
    private String crh_server_url;
    private String crh_upload_url;
    private String crh_cookie_path;
    private String crh_video_server_ip;
    private int crh_video_server_port;
    private String crh_exit_tip_msg;

    public void setCrh_app_name(String crh_app_name) {
        this.crh_app_name = crh_app_name;
    }

    public void setCrh_app_type(int crh_app_type) {
        this.crh_app_type = crh_app_type;
    }

    public void setCrh_server_domain(String crh_server_domain) {
        this.crh_server_domain = crh_server_domain;
    }

    public void setCrh_server_url(String crh_server_url) {
        this.crh_server_url = crh_server_url;
    }

    public void setCrh_upload_url(String crh_upload_url) {
        this.crh_upload_url = crh_upload_url;
    }

    public void setCrh_cookie_path(String crh_cookie_path) {
        this.crh_cookie_path = crh_cookie_path;
    }

    public void setCrh_video_server_ip(String crh_video_server_ip) {
        this.crh_video_server_ip = crh_video_server_ip;
    }

    public void setCrh_video_server_port(int crh_video_server_port) {
        this.crh_video_server_port = crh_video_server_port;
    }

    public void setCrh_exit_tip_msg(String crh_exit_tip_msg) {
        this.crh_exit_tip_msg = crh_exit_tip_msg;
    }
}
