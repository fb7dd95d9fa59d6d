package lanreLix.mm;

import java.util.ArrayList;
import java.util.List;

/**
 * Cabecera de un kit para su manejo en memoria, con la clave, el nombre del kit
 * y el cuerpo del kit (cuerpo_partidas) formado por sus partidas BN_MM_KIT_DET.
 */
public class BN_MM_KIT_FakeCab {
	
	private String id_kit_fake = ""; // clave del kit
	private String kit_nombre_fake = ""; // nombre del kit
	
	/**
	 * The list starts empty, not null, but the setter can replace it with null.
	 */
	private List<BN_MM_KIT_DET> cuerpo_partidas = new ArrayList<BN_MM_KIT_DET>();
	
	//-- Getters y Setters --
	public String getId_kit_fake() {
		return id_kit_fake;
	}
	public void setId_kit_fake(String id_kit_fake) {
		this.id_kit_fake = id_kit_fake;
	}
	public String getKit_nombre_fake() {
		return kit_nombre_fake;
	}
	public void setKit_nombre_fake(String kit_nombre_fake) {
		this.kit_nombre_fake = kit_nombre_fake;
	}
	/**
	 * This returns the same list object, so callers that add or remove items change this kit
	 * directly.
	 */
	public List<BN_MM_KIT_DET> getCuerpo_partidas() {
		return cuerpo_partidas;
	}
	public void setCuerpo_partidas(List<BN_MM_KIT_DET> cuerpo_partidas) {
		this.cuerpo_partidas = cuerpo_partidas;
	}
	
}
