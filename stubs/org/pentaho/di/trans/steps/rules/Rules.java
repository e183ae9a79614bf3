// Stand-in for the class of Pentaho Data Integration's rules step, which no registry here serves.
// It holds only the result column that SaamaUtil builds and the host reads: no rules engine, no step logic.
package org.pentaho.di.trans.steps.rules;

public class Rules {

	public static class Column {
		private String name;
		private String type;
		private Object payload;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public Object getPayload() {
			return payload;
		}

		public void setPayload(Object payload) {
			this.payload = payload;
		}
	}
}
