/*
 * Declares two callback-based data operations: loading help center settings and searching
 * articles.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {
   void getSettings(ZendeskCallback<HelpCenterSettings> callback);

   /**
    * Results arrive as a list through the callback, filtered by category ids, section ids and
    * label names.
    */
   void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, ZendeskCallback<List<SearchArticle>> callback);
}
