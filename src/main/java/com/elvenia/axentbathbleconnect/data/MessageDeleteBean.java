/*
 * Holds a list of Long push ids, null until set; being Serializable, it serializes only if the
 * list it holds does.
 */
package com.elvenia.axentbathbleconnect.data;

import java.io.Serializable;
import java.util.List;

public class MessageDeleteBean implements Serializable {
    private List<Long> pushIdList;

    public List<Long> getPushIdList() {
        return pushIdList;
    }

    public void setPushIdList(List<Long> pushIdList) {
        this.pushIdList = pushIdList;
    }
}
