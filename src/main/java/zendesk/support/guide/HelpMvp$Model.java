/*
 * Declares callback-based loading of help items by category, section and label filters, and of one
 * section's articles.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {
   void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labelNames, ZendeskCallback<List<HelpItem>> callback);

   /**
    * Takes a whole section item rather than ids, and returns article items only.
    */
   void getArticlesForSection(SectionItem section, String[] labelNames, ZendeskCallback<List<ArticleItem>> callback);
}
