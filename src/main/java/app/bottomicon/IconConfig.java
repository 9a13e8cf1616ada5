/*
 * Top-level icon configuration that wraps an IconList, starting empty until buildIconConfig
 * assigns a filled one.
 */
package app.bottomicon;

public class IconConfig {
    public IconList list;
    public IconConfig(){
        list=new IconList();
    }
}
