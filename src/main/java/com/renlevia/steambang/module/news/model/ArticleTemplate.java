/*
 * Holds HTML fragments for an article page (header image, title, author line, brief with
 * separator, and body) plus a JavaScript snippet. Each HTML fragment contains marker words such as
 * steambang_title_src where the article's values belong, so any code that fills the page must look
 * for these exact markers. The fields are public, static and not final, so any code can reassign
 * them.
 */
package com.renlevia.steambang.module.news.model;

public class ArticleTemplate {
    /**
     * Article_Head_Img holds its marker twice, as data-url and as the image source, so both must
     * be replaced. JS_AddGcore branches on document.domain. On one host it appends a centred
     * notice and a logo to the body. On a second host it hides the parent of the first element
     * with class info and adds a style tag that hides banner and recommendation blocks and sets
     * the content height to auto. On any other host it does nothing.
     */
    public static String
            Article_Head_Img = "<div class=\"header-image\">\n" +
            "<div class=\"article_image\" data-url=\"steambang_header_image_src\">\n" +
            "<img src=\"steambang_header_image_src\" class=\"header_image_class\">\n" +
            "</div></div>\n",
                Article_Title = "<div class=\"article_title\">\n" +
            "<h1>steambang_title_src</h1>\n" +
            "</div>\n",
                Article_Author = "<div class=\"author\">\n" +
            "<img src=\"steambang_author_image_src\" />\n" +
            "<p class=\"name\">steambang_author_name</p>\n" +
            "<p class=\"date\">steambang_publish_date</p>\n" +
            "</div>\n",
                Article_Brife = "<div class=\"brief\">\n" +
            "<p>steambang_brief_content</p>\n" +
            "</div>\n" +
            "<div class=\"seperator\"></div>\n",
            Article_Content = "<div class=\"content\">\n" +
            "steambang_content_text\n" +
            "</div>\n",

            JS_AddGcore ="host=document.domain;\n" +
            "if (host == \"www.g-cores.com\") {\n" +
            "    varcreateDiv=document.createElement(\"div\");\n" +
            "    varcreateDiv.innerHTML = '<p style=\"text-align:center\" class=\"g-cores\" style=\"color: rgb(64,64,64);\">本文原发表于机核网<br>想了解更多请移步机核(<a href=\"http://www.g-cores.com/app\">点击此处下载应用</a>)</p>';\n" +
            "    varcreateDiv.innerHTML += '<p style=\"text-align:center\"><img class=\"g-icon\" src=\"http://alioss.g-cores.com/assets/logo-new-0b66d0ff8fa364ff567e08b95ec448b14220b9d5612d7563ece5226b7443068b.png\"></p>';\n" +
            "    document.body.appendChild(varcreateDiv);\n" +
            "}else if(host == \"m.toutiao.com\"){\n" +
            "   var styleTag = document.createElement(\"style\");\n" +
            "   var info = document.getElementsByClassName(\"info\")[0];\n" +
            "   var ad = info.parentNode;\n" +
            "   ad.style.display = \"none\";\n" +
            "   styleTag.textContent = 'div.news-banner-container-new-article.banner-top.new-style-test,div.recommendation-container-new-article-test,div.info,div.unfold-field.unfold-field-download,div.new-style-test-article-author {display:none !important;} div.article__content {height: auto !important;}';\n" +
            "   document.documentElement.appendChild(styleTag);\n" +
            "}";
}
