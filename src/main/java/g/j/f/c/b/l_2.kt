package g.j.f.c.b

/** The kind of shared asset under the name the asset API models use. */
typealias l_2 = x6.AssetType
