package zendesk.support.guide;

import db.d_2;

import java.util.List;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {
   void getSettings(d_2<HelpCenterSettings> callback);

   /**
    * Void; matching articles reach the caller only through the callback.
    */
   void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labelNames, d_2<List<SearchArticle>> callback);
}
