/*
 * One tab's icon data: its index, name, checked image URL (cUrl) and unchecked image URL (uCUrl).
 */
package app.bottomicon;

public class IconEntry {
    public int index;
    public String name;
    public String cUrl;
    public String uCUrl;
    public IconEntry(int index,String name,String c,String uc){
        this.index = index;
        this.name = name;
        cUrl=c;
        uCUrl=uc;
    }
}
