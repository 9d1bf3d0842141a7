// Stand-in for the Tencent IM SDK's V2TIMGroupManager: answers for the groups the logged-in user joined.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    /** One result per ID: code 0 for a joined group, 10007 (not a member) otherwise. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager store = V2TIMManager.getInstance();
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String groupID : groupIDList) {
            if (store.data().groups.contains(groupID)) {
                results.add(new V2TIMGroupInfoResult(0, ""));
            } else {
                results.add(new V2TIMGroupInfoResult(10007, "not a member of group " + groupID));
            }
        }
        callback.onSuccess(results);
    }
}
