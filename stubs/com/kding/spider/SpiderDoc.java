// Stand-in for the in-house kding spider SDK's SpiderDoc: the page a spider fetch read.
package com.kding.spider;

public class SpiderDoc {
    private final String url;
    private final String text;

    SpiderDoc(String url, String text) {
        this.url = url;
        this.text = text;
    }
}
