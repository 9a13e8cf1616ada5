// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), not served: only the members this app calls.
package com.tencent.connect.auth;

public class QQToken {
}
