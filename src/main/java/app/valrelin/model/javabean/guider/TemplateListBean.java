/*
 * Wraps a list of TemplateBean entries, each holding a single signature string.
 */
package app.valrelin.model.javabean.guider;

import java.util.List;

public class TemplateListBean {
    private List<TemplateBean> templateList;

    public List<TemplateBean> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<TemplateBean> templateList) {
        this.templateList = templateList;
    }

    /**
     * Static nested, built with new TemplateListBean.TemplateBean(); the list that holds these
     * entries is stored and returned by reference.
     */
    public static class TemplateBean {
        private String signature;

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

    }
}
