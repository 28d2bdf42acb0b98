/*
 * Node of a tariff tree: each node has a type from the enum, optional prices and a rules link, and
 * a list of child nodes. toString returns displayName, which may be null.
 */
package br.com.bravono.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TariffNode implements Serializable {
	private static final long serialVersionUID = -1378090689790775074L;
	public enum Type {
		ORIGIN_DISTRIC, ORIGIN_ZONE, DESTINATION_DISCTRICT, DESTINATION_ZONE
	};

	public String name;
	public String displayName;
	public List<TariffNode> children = new ArrayList<TariffNode>();
	public Type type;
	public String price;
	public String priceBlackCar;
	public String rulesUrl;

	@Override
	public String toString() {
		return displayName;
	}
}
