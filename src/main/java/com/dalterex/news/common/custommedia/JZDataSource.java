/*
 * Holds one media item's url, title, speed text and looping flag, with a copy method and a url
 * match.
 */
package com.dalterex.news.common.custommedia;

public class JZDataSource {

    public String url;
    private String speedStr;
    public String title;
    public boolean looping = false;


	public JZDataSource(String url, String title, String speedStr) {
		this.url = url;
		this.speedStr = speedStr;
		this.title = title;

	}

	/**
	 * 声明的JZDataSource en 进行克隆。
	 * @return
	 */
	public JZDataSource cloneMe(){
		// Looping is not passed on, so every copy starts with looping false.
		return new JZDataSource(url,title,speedStr);
	}

    /**
     * 用于进行判断声明的JZDataSource这个url是否与设置进来的url 相同
     * @param object
     * @return
     */
	public boolean containsTheUrl(Object object) {
		// Matches on the argument's toString text, so any object printing the same url matches; a
		// null argument throws NullPointerException.
		return object.toString().equals(url);
	}

	/**
	 * 获取当前的url
	 * @return
	 */
    public String getCurrentUrl() {
        return url;
    }

    /**
     * 获取视频速度的
     * @return
     */
    public String getSpeedStr() {
        return speedStr;
    }

    public void setSpeedStr(String speedStr) {
        this.speedStr = speedStr;
    }
}
