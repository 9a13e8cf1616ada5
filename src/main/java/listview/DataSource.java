package listview;

/**
 * What the list helpers ask of an adapter: whether it has items and which positions are its
 * header and footer.
 */
public interface DataSource {
  boolean isEmpty();

  boolean isHeader(int position);

  boolean isFooter(int position);
}
