// Stand-in for the Tencent IM SDK's V2TIMGroupMemberInfo (used as a type only).
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
}
