/*
 * Groups two lists of FunctionBean entries, function and setting, each pairing a string with an
 * int resouceId; both lists stay null until set and nothing here checks them.
 */
package com.elvenia.axentbathbleconnect.data;

import java.util.List;

public class FunctionListBean {

    private List<FunctionBean> function;
    private List<FunctionBean> setting;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public List<FunctionBean> getSetting() {
        return setting;
    }

    public void setFunction(List<FunctionBean> function) {
        this.function = function;
    }

    public void setSetting(List<FunctionBean> setting) {
        this.setting = setting;
    }

    /**
     * A separate type from HostModalFunction.FunctionListBean.FunctionBean, whose int field is
     * named resourceId; values do not move between the two by themselves.
     */
    public static class FunctionBean {
        private String function;
        private int resouceId;

        public String getFunction() {
            return function;
        }

        public int getResouceId() {
            return resouceId;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public void setResouceId(int resouceId) {
            this.resouceId = resouceId;
        }
    }
}
