package contactcommentsview;

import java.util.List;

import app.ui.base.BaseView;
import com.gartador.sip.network.dto.CrmCustomerFeedItem;

/**
 * A CRM contact's comment feed with an input to post a comment.
 */
public interface ContactCommentsView extends BaseView {
    void initViews();

    void showComments(List<CrmCustomerFeedItem> items);
}
