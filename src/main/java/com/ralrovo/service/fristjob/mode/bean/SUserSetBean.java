/*
 * Holds a user setting string and a list of company entries, each entry pairing a shield_id with a
 * company_name.
 */
package com.ralrovo.service.fristjob.mode.bean;

import java.util.List;

public class SUserSetBean {

    /**
     * private_list : [{"shield_id":"","company_name":""}]
     */

    private String user_private;
    /**
     * The list reference is stored and returned as is, and it stays null until set.
     */
    private List<PrivateListBean> private_list;

    /**
     * getPrivateX and setPrivateX read and write user_private, so property-name and field-name
     * views of this bean use different names.
     */
    public String getPrivateX() {
        return user_private;
    }

    public void setPrivateX(String privateX) {
        this.user_private = privateX;
    }

    public List<PrivateListBean> getPrivate_list() {
        return private_list;
    }

    public void setPrivate_list(List<PrivateListBean> private_list) {
        this.private_list = private_list;
    }

    public static class PrivateListBean {
        /**
         * shield_id :
         * company_name :
         */

        private String shield_id;
        private String company_name;

        public String getShield_id() {
            return shield_id;
        }

        public void setShield_id(String shield_id) {
            this.shield_id = shield_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }
}
