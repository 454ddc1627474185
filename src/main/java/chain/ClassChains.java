package chain;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds chains of classes from the inside out: each link names a class and holds the part
 * inside it, and a link may carry a number tag. Registered chains are kept in {@link #REGISTERED}.
 */
public final class ClassChains {

    public static final List<Link> REGISTERED = new CopyOnWriteArrayList<Link>();

    public static Link link(Class owner, Object inner) {
        return new Link(owner, inner, 0);
    }

    /** The same link with the tag set; 0 means no tag. */
    public static Link tag(Link link, int tag) {
        return new Link(link.owner, link.inner, tag);
    }

    public static Link register(Link chain) {
        REGISTERED.add(chain);
        return chain;
    }

    public static final class Link {

        public final Class owner;
        public final Object inner;
        public final int tag;

        public Link(Class owner, Object inner, int tag) {
            this.owner = owner;
            this.inner = inner;
            this.tag = tag;
        }
    }
}
