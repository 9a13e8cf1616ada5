// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner) under the R8 name some callers use: l1.b_2 is
// its default page transformer, the same as l1.PageTransformer.
package l1;

public class b_2 extends PageTransformer {
}
