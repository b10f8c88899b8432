/*
 * Gson type for card/cast: a saved-amount total and the list of priced options, each with title,
 * money, save and time as strings.
 */
package com.cyvimex.quanjinglongjiang.bean;

import java.util.List;

public class CardrightbuyInfo {
    private String save_money;
    /**
     * Null when the reply has no list, so check before iterating.
     */
    private List<ListBean> list;

    public String getSave_money() {
        return save_money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String money;
        private String save;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getSave() {
            return save;
        }

        public String getTime() {
            return time;
        }
    }
}
