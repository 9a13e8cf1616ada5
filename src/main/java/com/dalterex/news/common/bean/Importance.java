/*
 * Models one selectable importance filter, with a level id, a display name and a selected flag,
 * and keeps the list of filters stored in Hawk under liveNewsImportance. getImportanceList loads
 * that list. When the list is missing or empty, it seeds and saves a default pair with the
 * all-levels entry selected. getImportanceValue and getSelectIndex read the first selected entry,
 * and saveImportance writes a changed list back.
 */
package com.dalterex.news.common.bean;

import com.dalterex.news.common.tool.util.HawkUtil;
import com.library.thrift.api.service.thrift.gen.FE_LIVE_lEVEL;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.ListUtil;

public class Importance implements Serializable {

    int    id;//级别值
    boolean isSelect;//是否选中
    String name;//名称


    public static List<Importance> getImportanceList() {
        // Locking on the class keeps two concurrent first calls from both seeding and saving the
        // default entries.
        synchronized (Importance.class) {
            List<Importance> importanceList = HawkUtil.get("liveNewsImportance", new ArrayList<Importance>());
            if (ListUtil.isEmpty(importanceList)) {
                Importance importance = new Importance();
                importance.setId(FE_LIVE_lEVEL.ALL.getValue());
                importance.setName("全部");
                importance.setIsSelect(true);
                importanceList.add(importance);

                Importance importance_ = new Importance();
                importance_.setId(FE_LIVE_lEVEL.IMPORTANCE.getValue());
                importance_.setName("重要");
                importance_.setIsSelect(false);
                importanceList.add(importance_);

                HawkUtil.put("liveNewsImportance", importanceList);
            }
            return importanceList;

        }

    }


    /**
     * Returns the level of the first selected entry, looked up from its stored id; when no entry
     * is selected the result stays ALL.
     */
    public static FE_LIVE_lEVEL getImportanceValue() {

        FE_LIVE_lEVEL fe_importanceEnum = FE_LIVE_lEVEL.ALL;
        List<Importance> importanceList = getImportanceList();
        for (Importance importance : importanceList) {
            if (importance.isSelect()) {
                int importanceValue = importance.getId();
                fe_importanceEnum = FE_LIVE_lEVEL.findByValue(importanceValue);
                break;
            }
        }
        return fe_importanceEnum;
    }

    /**
     * Returns the index of the first selected entry, or 0 when none is selected; in the default
     * list the first entry is the selected one.
     */
    public static int getSelectIndex(){
        List<Importance> importanceList = getImportanceList();
        int size = importanceList.size();
        for (int i = 0; i < size; i++) {
            if (importanceList.get(i).isSelect) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A null list is ignored, so it never overwrites the stored one; an empty list is stored and
     * is replaced by the defaults on the next read.
     */
    public static void saveImportance(List<Importance> importanceList) {
        if (null != importanceList) Hawk.put("liveNewsImportance", importanceList);
    }

    /**
     * Two entries are equal when their names and selected states match; the id is not compared, so
     * two entries with the same name and state but different levels count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Importance) {
            return name.equals(((Importance) o).getName()) && isSelect == ((Importance) o).isSelect;
        }
        return super.equals(o);
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Importance{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
