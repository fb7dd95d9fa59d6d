package syneNex.CO.PlanDeCuentasContab;

/**
 * Registro inmutable que representa una cuenta contable del catálogo SAT.
 * Replica la estructura del JSON del plan de cuentas.
 * 
 * El NIVEL se usa para determinar jerarquía:
 * - Nivel 1 = Rubro (1 dígito)
 * - Nivel 2 = Grupo (2 dígitos)
 * - Nivel 3 = Cuenta (4 dígitos)
 * - Nivel 4 = SubClasificación SAT (6 dígitos)
 * 
 * El campo codigoSat contiene el código agrupador para el XML SAT (puede ser null).
 */
public record BNrec_CuentaContable(
		String cuenta,
		String nombre,
		int nivel,
		String naturaleza,
		boolean afectable,
		String codigoSat) {

	/**
	 * Indica si es una cuenta que puede recibir movimientos.
	 * 
	 * @return true si puede tener movimientos (afectable = true)
	 */
	public boolean esAfectable() {
		// This reads only the afectable field from the JSON. Nivel and the code length play no
		// part in it.
		return afectable;
	}

	/**
	 * Indica si la cuenta tiene naturaleza deudora.
	 * 
	 * @return true si la naturaleza es "D"
	 */
	public boolean esDeudora() {
		// The comparison is case-sensitive. A lowercase "d" leaves esDeudora, esAcreedora and
		// esMixta all false.
		return "D".equals(naturaleza);
	}

	/**
	 * Indica si la cuenta tiene naturaleza acreedora.
	 * 
	 * @return true si la naturaleza es "A"
	 */
	public boolean esAcreedora() {
		return "A".equals(naturaleza);
	}
	
	/**
	 * Indica si la cuenta tiene naturaleza mixta.
	 * 
	 * @return true si la naturaleza es "M"
	 */
	public boolean esMixta() {
		return "M".equals(naturaleza);
	}

	/**
	 * Indica si la cuenta es un rubro (nivel 1).
	 * 
	 * @return true si el nivel es 1
	 */
	public boolean esRubro() {
		// Level checks read only nivel and never compare it with the length of cuenta, so the two
		// can disagree if the JSON does.
		return nivel == 1;
	}

	/**
	 * Indica si la cuenta es un grupo (nivel 2).
	 * 
	 * @return true si el nivel es 2
	 */
	public boolean esGrupo() {
		return nivel == 2;
	}

	/**
	 * Indica si la cuenta es una cuenta principal (nivel 3).
	 * 
	 * @return true si el nivel es 3
	 */
	public boolean esCuenta() {
		return nivel == 3;
	}

	/**
	 * Indica si la cuenta es una subclasificación SAT (nivel 4).
	 * 
	 * @return true si el nivel es 4
	 */
	public boolean esSubclasificacionSat() {
		return nivel == 4;
	}

	/**
	 * Obtiene el código del rubro (primer dígito).
	 * 
	 * @return Rubro (1-9)
	 */
	public String getRubroPadre() {
		// Precondition: cuenta is non-empty, otherwise substring throws
		// StringIndexOutOfBoundsException. Example: "110101" gives "1".
		return cuenta.substring(0, 1);
	}

	/**
	 * Obtiene el código del grupo (primeros dos dígitos).
	 * 
	 * @return Código de grupo
	 */
	public String getGrupoPadre() {
		// A code shorter than the prefix is returned whole, so rubro "1" comes back as its own
		// group.
		if (cuenta.length() >= 2) {
			return cuenta.substring(0, 2);
		}
		return cuenta;
	}

	/**
	 * Obtiene el código de la cuenta principal (primeros cuatro dígitos).
	 * 
	 * @return Código de cuenta principal (4 dígitos).
	 */
	public String getCuentaPadre() {
		// Example: "110101" gives "1101". "11" is shorter than 4 and comes back as "11".
		if (cuenta.length() >= 4) {
			return cuenta.substring(0, 4);
		}
		return cuenta;
	}

	/**
	 * Indica si pertenece al Activo (rubro 1).
	 * 
	 * @return true si empieza con "1"
	 */
	public boolean esActivo() {
		// Rubro tests look only at the first character of cuenta, not at nivel, so they hold at
		// every level of the hierarchy.
		return cuenta.startsWith("1");
	}

	/**
	 * Indica si pertenece al Pasivo (rubro 2).
	 * 
	 * @return true si empieza con "2"
	 */
	public boolean esPasivo() {
		return cuenta.startsWith("2");
	}

	/**
	 * Indica si pertenece al Capital Contable (rubro 3).
	 * 
	 * @return true si empieza con "3"
	 */
	public boolean esCapital() {
		return cuenta.startsWith("3");
	}

	/**
	 * Indica si pertenece a los Ingresos (rubro 4).
	 * 
	 * @return true si empieza con "4"
	 */
	public boolean esIngreso() {
		return cuenta.startsWith("4");
	}

	/**
	 * Indica si pertenece a los Costos (rubro 5).
	 * 
	 * @return true si empieza con "5"
	 */
	public boolean esCosto() {
		return cuenta.startsWith("5");
	}

	/**
	 * Indica si pertenece a los Gastos (rubro 6).
	 * 
	 * @return true si empieza con "6"
	 */
	public boolean esGasto() {
		return cuenta.startsWith("6");
	}

	/**
	 * Indica si pertenece al Resultado Integral de Financiamiento (rubro 7).
	 * 
	 * @return true si empieza con "7"
	 */
	public boolean esFinanciero() {
		return cuenta.startsWith("7");
	}

	/**
	 * Indica si es una cuenta de orden (rubro 8).
	 * 
	 * @return true si empieza con "8"
	 */
	public boolean esCuentaDeOrden() {
		return cuenta.startsWith("8");
	}

	/**
	 * Indica si es una cuenta analítica (rubro 9).
	 * 
	 * @return true si empieza con "9"
	 */
	public boolean esAnalitico() {
		return cuenta.startsWith("9");
	}

	/**
	 * Indica si pertenece a cuentas de Balance (rubros 1-3).
	 * 
	 * @return true si es activo, pasivo o capital
	 */
	public boolean esDeBalance() {
		// Rubros 8 and 9 count as neither balance nor results.
		return esActivo() || esPasivo() || esCapital();
	}

	/**
	 * Indica si pertenece a cuentas de Resultados (rubros 4-7).
	 * 
	 * @return true si es ingreso, costo, gasto o financiero
	 */
	public boolean esDeResultados() {
		return esIngreso() || esCosto() || esGasto() || esFinanciero();
	}

	/**
	 * Indica si tiene código SAT asignado.
	 * 
	 * @return true si código SAT no es null ni vacío
	 */
	public boolean tieneCodigoSat() {
		// The XML generator repeats this same null-or-empty test inline. Both must agree on which
		// accounts count as having a código SAT.
		return codigoSat != null && !codigoSat.isEmpty();
	}

	/**
	 * Indica si es una cuenta complementaria del activo (activo con naturaleza acreedora).
	 * 
	 * @return true si es cuenta complementaria de activo
	 */
	public boolean esCuentaComplementariaActivo() {
		// Only an exact "A" counts. An asset marked "M" is not complementary here.
		return esActivo() && esAcreedora();
	}
}
