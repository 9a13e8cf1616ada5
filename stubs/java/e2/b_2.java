// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner) under the R8 name some callers use: e2.b_2 is
// its default page transformer, the same as l1.PageTransformer.
package e2;

public class b_2 extends l1.PageTransformer {
}
