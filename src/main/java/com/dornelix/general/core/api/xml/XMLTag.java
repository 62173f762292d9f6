package com.dornelix.general.core.api.xml;

import com.dornelix.general.core.iapi.xml.XMLDelegationStrategy;

public abstract class XMLTag implements Cloneable {

	protected String name;

	/**
	 * Defaults to true, so empty tags are written unless suppressed.
	 */
	protected boolean writeIfEmpty = true;

	protected boolean deprecated = false;

	/**
	 * How a delegating writer stores the value and how it is read back; NORMAL keeps it inline.
	 */
	protected XMLDelegationStrategy delegation = XMLDelegationStrategy.NORMAL;

	public XMLTag(String inName) {
		this(inName, true);
	}

	public XMLTag(String inName, boolean inWriteIfEmpty) {
		this.name = inName;
		this.writeIfEmpty = inWriteIfEmpty;
	}

	/**
	 * Returns this so it can be chained onto tag creation.
	 */
	public XMLTag deprecate() {
		deprecated = true;
		return this;
	}

	/**
	 * Chainable: the value is kept in its own file by a delegating writer and read back as a
	 * LazyLoader.
	 */
	public XMLTag lazy() {
		delegation = XMLDelegationStrategy.LAZY;
		return this;
	}

	public boolean isDeprecated() {
		return deprecated;
	}

	public String getName() {
		return this.name;
	}

	public boolean isWriteIfEmpty() {
		return this.writeIfEmpty;
	}

	public void setWriteIfEmpty(boolean inFlag) {
		writeIfEmpty = inFlag;
	}

	/**
	 * Chainable form of setWriteIfEmpty(false).
	 */
	public XMLTag suppressEmpties() {
		setWriteIfEmpty(false);
		return this;
	}

	public abstract XMLDataReader getDataReader();

	public abstract XMLDataWriter getDataWriter();

	public void setName(String inName) {
		this.name = inName;
	}

	@Override
	public XMLTag clone() {
		try {
			// Shallow copy: name and flags are copied and subclass fields are shared.
			return (XMLTag) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString() {
		return getClass().getName() + ": " + getName();
	}

	// Can override to translate for different versions of the tag
	public Object unwrap(Object object) {
		return object;
	}

	public Object wrap(Object object) {
		return object;
	}

}
