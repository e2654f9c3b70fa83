/*
 * Carries a dress id, a dress type and a use flag; Lombok generates the constructor and accessors.
 */
package app.event;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class OnUseDressEvent {
    private int id;
    private int dressType;
    private boolean use;
}
