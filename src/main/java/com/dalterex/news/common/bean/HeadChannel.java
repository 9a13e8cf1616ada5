/*
 * Describes one news channel: id, name, sort order, a selected flag, a URL, a template string and
 * a choice flag for showing time. It is Serializable with a fixed serialVersionUID, and toString
 * prints every field on one line.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class HeadChannel  implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form readable across builds as long as the
     * fields stay compatible; changing fields without it would make older stored instances fail to
     * load.
     */
    private static final long serialVersionUID = 1L;
    private int id; /**频道ID**/
    private String name; /**频道名**/
    /**
     * Kept as an int; nothing in this class sorts channels, so callers compare it themselves.
     */
    private int sort;   /**排序顺序**/
    private int valid;  /**用户是否已选**/
    private String url;
    private String template;
    private int choice;  //频道是否显示时间 0不显示 1显示
    /**
     * The empty constructor leaves every int at 0 and every String at null.
     */
    public HeadChannel(){
    }
    /**
     * Takes id, name, sort, url, template and choice in that order.
     */
    public HeadChannel(int id, String name, int sort, String url, String template, int choice) {
        this.id = id;
        this.name = name;
        this.sort = sort;
        this.valid = valid;
        this.url = url;
        this.template = template;
        this.choice = choice;
    }
    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null name prints as name='null' and an empty
        // one as name=''.
        return "HeadChannel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", valid=" + valid +
                ", url='" + url + '\'' +
                ", template='" + template + '\'' +
                ", choice=" + choice +
                '}';
    }
    public int getChoice() {
		return choice;
	}

	public void setChoice(int choice) {
		this.choice = choice;
	}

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
    public int getSort() {
        return sort;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }
    public int getValid() {
        return valid;
    }
    public void setValid(int valid) {
        this.valid = valid;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getTemplate() {
        return template;
    }
    public void setTemplate(String template) {
        this.template = template;
    }
}
