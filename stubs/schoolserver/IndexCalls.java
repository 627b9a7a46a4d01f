// Stand-in for the school backend's home tab calls (home/productInfo, home/recomPublicLesso and publicHome/recomPublicLesso): the stored projects and each first product's open classes.
package schoolserver;

/**
 * "projects" holds the first and second products ({id, name}; a second product's parentId is its
 * first product), in the order the home tab shows them.
 */
class IndexCalls {

    static void register(final SchoolServer s) {
        // {companyId, serviceAgentId} -> HomeProjectBean {firstProducts, secondProducts}
        s.api("home/productInfo", false, req -> s.data.getAsJsonObject("projects"));
        // {firstProductId} -> [IndexOpenClassBean]: the product's open classes in time order; with
        // a token each tells whether this user booked it.
        s.api("home/recomPublicLesso", false, req -> CourseCalls.openClasses(s, req.str("firstProductId"), null));
        s.api("publicHome/recomPublicLesso", true, req -> CourseCalls.openClasses(s, req.str("firstProductId"), req.user));
    }
}
