/*
 * Holds one graph node's id, label, type and namespace, plus a data map kept in insertion order;
 * only the map's contents can change.
 */
package com.bridalix.recipegraph.graph;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GraphNode {
	public final String id;
	public final String label;
	public final String type;
	public final String namespace;
	public final Map<String, Object> data = new LinkedHashMap<>();

	public GraphNode(String id, String label, String type, String namespace) {
		this.id = id;
		this.label = label;
		this.type = type;
		this.namespace = namespace;
	}
}
