/*
 * Integer codes for display modules: 0 to 2 match parsed modularType values, while 999 and 1000 to
 * 3000 are the values BaseDataBean.getItemType returns.
 */
package app.valrelin.model.javabean.commission.donate;

public class CustomModularType {

    public static final int TEMPLATE_PIC = 0;//图片标准模板
    public static final int TEMPLATE_VEDIO = 1;//视频标准模板
    public static final int TEMPLATE_SPACE = 2;//间隔模板

    public static final int TEMPLATE_UNKNOW = 999;

    public static final int TEMPLATE_PIC_SINGLE = 1000;//单张图片模板
    public static final int TEMPLATE_VIDEO_SINGLE = 2000;//单个视频模板
    public static final int TEMPLATE_SPACE_STYLE = 3000;//间隔模板

}
