/*
 * Plain serializable holder for a feed entry's title and description.
 */
package br.com.bravono.data;

import java.io.Serializable;

public class RssFeed implements Serializable {
	private static final long serialVersionUID = -7023769389169305628L;
	
	public String title;
	public String description;
}
