/*
 * Makes images in an HTML string fit the screen using jsoup: paragraphs holding an img are centred
 * and tagged with screen-width and auto-height attributes, each img gets a 100% max-width inline
 * style, and the parsed document is serialised back.
 */
package web;

import android.app.Activity;

import com.galmeto.base.utils.ScreenUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlFormat {


    public static String getNewContent(String htmltext, Activity activity) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.select("p:has(img)");
        for (Element element : elements) {
            element.attr("style", "text-align:center");
            element.attr("max-width", String.valueOf(ScreenUtils.getScreenW(activity) + "px")).attr("height", "auto");//设置最大宽度为屏幕宽度，高度自适应

        }
        Elements imgElements = doc.select("img");
        for (Element element : imgElements) {
            element.attr("max-width", "100%").attr("height", "auto");//设置最大宽度为100%，高度自适应
            // Replaces any style the img already had with this one.
            element.attr("style", "max-width:100%;height:auto");
        }
        return doc.toString();
    }

}
