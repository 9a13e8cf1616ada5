/*
 * Keeps a login flag together with a name, an image URL and a long id; these start as false, null,
 * null and 0 and change only through the setters.
 */
package com.dalterex.news.common.bean;

public class UserLoginInfo {

    private boolean isLogin;
    private String userName;
    private String imgUrl;
    private long userid;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserid() {
        return userid;
    }

    /**
     * The getter isLogin and the setter setLogin form the JavaBean boolean pair for the field
     * isLogin.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    /**
     * userid is printed inside single quotes like the string fields, even though it is a long.
     */
    @Override
    public String toString() {
        return "UserLoginInfo{" +
                "isLogin=" + isLogin +
                ", userName='" + userName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
