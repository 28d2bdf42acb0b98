package news

/** The news screen: it lists the rider's content cards. */
interface NewsView
