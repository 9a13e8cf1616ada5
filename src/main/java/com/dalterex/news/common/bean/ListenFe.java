/*
 * Reaching the innermost show value and URL takes four getters in a row. Every wrapper level is
 * null until its setter is called, so each step needs a null check before the next getter.
 */
package com.dalterex.news.common.bean;

/**
 * Nested wrappers mirroring the JSON path dalterex.livenews.list.tingcaijing.
 */
public class ListenFe {

    private DalterexBean dalterex;

    public DalterexBean getDalterex() {
        return dalterex;
    }

    public void setDalterex(DalterexBean dalterex) {
        this.dalterex = dalterex;
    }

    /**
     * First level: holds only the livenews wrapper.
     */
    public static class DalterexBean {

        private LivenewsBean livenews;

        public LivenewsBean getLivenews() {
            return livenews;
        }

        public void setLivenews(LivenewsBean livenews) {
            this.livenews = livenews;
        }

        /**
         * Second level: holds only the list wrapper.
         */
        public static class LivenewsBean {

            private ListBean list;

            public ListBean getList() {
                return list;
            }

            public void setList(ListBean list) {
                this.list = list;
            }

            /**
             * Third level: holds only the tingcaijing leaf.
             */
            public static class ListBean {

                private TingcaijingBean tingcaijing;

                public TingcaijingBean getTingcaijing() {
                    return tingcaijing;
                }

                public void setTingcaijing(TingcaijingBean tingcaijing) {
                    this.tingcaijing = tingcaijing;
                }

                /**
                 * Leaf level: an integer show value and a URL string, both stored and returned
                 * exactly as set.
                 */
                public static class TingcaijingBean {

                    private int show;
                    private String url;

                    public int getShow() {
                        return show;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setShow(int show) {
                        this.show = show;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
